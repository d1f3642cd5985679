/*
 * A ViewModel whose only method, loadProgressData, has an empty body and does nothing.
 */
package com.zalrora.android.viewmodels.main.myprofile;

import androidx.lifecycle.ViewModel;

public class MyProfileViewModel extends ViewModel {
    public void loadProgressData() {
    }
}
