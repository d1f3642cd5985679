/*
 * Plain holder for one phone contact's number and display name.
 */
package com.zalrora.android.models.main.friends;

public class PhoneContact {
    public String number;
    public String displayName;
}
