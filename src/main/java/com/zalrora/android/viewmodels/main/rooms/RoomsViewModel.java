/*
 * A ViewModel with no state or methods of its own.
 */
package com.zalrora.android.viewmodels.main.rooms;

import androidx.lifecycle.ViewModel;

public class RoomsViewModel extends ViewModel {
}
