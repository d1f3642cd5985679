/*
 * Reads every phone-number row from the device contacts provider on the calling thread. It
 * collects the display name and number of each row into a list and sorts it by upper-cased name.
 * It then hands the list to the listener before returning.
 */
package com.zalrora.android.utilities.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zalrora.android.models.main.friends.PhoneContact;

import java.util.ArrayList;
import java.util.Collections;

public class PhoneContactManager {
    public String TAG = "PhoneContactManager";
    /**
     * Columns requested from the provider. Only DISPLAY_NAME and NUMBER are read back.
     */
    private static final String[] PROJECTION =
            new String[]{
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
            };

    private ArrayList<PhoneContact> contactList = new ArrayList<>();
    private OnReceiveDataListener onReceiveDataListener;

    public void getListContact(Context context, OnReceiveDataListener listener) {
        this.onReceiveDataListener = listener;

        // The null selection, arguments and sort order return every phone row. A contact with two
        // numbers therefore yields two entries.
        Cursor cursor =
                context.getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                PROJECTION,
                                null,
                                null,
                                null);

        // A null cursor skips reading, and the listener still receives the list, possibly empty.
        if (cursor != null) {
            try {
                int displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name, number;

                while (cursor.moveToNext()) {
                    PhoneContact phoneContact = new PhoneContact();

                    name = cursor.getString(displayNameIndex);
                    number = cursor.getString(numberIndex);
                    phoneContact.displayName = name;
                    phoneContact.number = number;
                    contactList.add(phoneContact);
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }

        // If any comparison throws, for example on a null display name, the stack trace is printed
        // and the list is delivered as the sort left it, possibly only partly ordered.
        try {
            Collections.sort(contactList
                    , (contact1, contact2) -> {
                        // Upper-casing makes the order ignore case. For example, "alice" sorts
                        // before "Bob".
                        return contact1.displayName.toUpperCase().compareTo(contact2.displayName.toUpperCase());
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        listener.onReceive(contactList);
    }

    public interface OnReceiveDataListener {
        public void onReceive(ArrayList<PhoneContact> contacts);
    }
}
