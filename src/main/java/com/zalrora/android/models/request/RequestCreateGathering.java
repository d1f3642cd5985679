/*
 * Gathering creation request; its boxed Boolean, Object and list fields stay null unless the
 * caller sets them.
 */
package com.zalrora.android.models.request;

import java.util.ArrayList;

public class RequestCreateGathering {
    public String title;
    public Object startingAt;
    public Boolean autoAddBot;
    public String accessType;
    public ArrayList<String> tags;
    public String activity;
    public String taggedBots;
}
