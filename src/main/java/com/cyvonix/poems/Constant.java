/*
 * Holds analytics key and event-name strings, and maps a screen key plus a usage count to an event
 * name and a numbered parameter. getEventDetails first buckets the count into positions of 500. It
 * then picks the first or second event for the screen key by whether the position is at most 10,
 * and returns both values in a map under EVENT_NAME and PARAM_NAME.
 */
package com.cyvonix.poems;

import java.util.HashMap;

public class Constant {
    static String shareTextKey = "sharetext", shareImageKey = "shareimage",
            copyTextKey = "copytext", saveImageKey = "saveimage",
            favMsgKey = "favmsg", PARAM_NAME = "param_name",
            EVENT_NAME = "event_name";
    static String shareTextEvent1 = "New_Share_Text_Message_1", shareTextEvent2 = "New_Share_Text_Message_2",
            shareImageEvent1 = "New_Share_Image_Message_1", shareImageEvent2 = "New_Share_Image_Message_2",
            copyTextEvent1 = "New_Copy_Text_1", copyTextEvent2 = "New_Copy_text_2",
            saveImageEvent1 = "New_Save_Image_1", saveImageEvent2 = "New_Save_Image_2",
            favEvent1 = "New_Fav_Message_1", favEvent2 = "New_Fav_Message_2";
    static HashMap<String, String> getEventDetails(String screenName, int count) {
        String eventName = "";
        String paramName = "";
        int position = 0;
        String param = "";
        HashMap<String, String> homeScreenMap = new HashMap<String, String>();
        // Buckets of 500: count 1200 gives position 3 and 8500 gives 17. Any count above 8500
        // leaves position 0, and zero or negative counts give 1.
        if (count <= 500) {
            position = 1;
        } else if (count <= 1000) {
            position = 2;
        } else if (count <= 1500) {
            position = 3;
        } else if (count <= 2000) {
            position = 4;
        } else if (count <= 2500) {
            position = 5;
        } else if (count <= 3000) {
            position = 6;
        } else if (count <= 3500) {
            position = 7;
        } else if (count <= 4000) {
            position = 8;
        } else if (count <= 4500) {
            position = 9;
        } else if (count <= 5000) {
            position = 10;
        } else if (count <= 5500) {
            position = 11;
        } else if (count <= 6000) {
            position = 12;
        } else if (count <= 6500) {
            position = 13;
        } else if (count <= 7000) {
            position = 14;
        } else if (count <= 7500) {
            position = 15;
        } else if (count <= 8000) {
            position = 16;
        } else if (count <= 8500) {
            position = 17;
        }
        // The comparison calls equals on screenName, so a null name throws NullPointerException; a
        // name that matches no key leaves eventName and param empty.
        if (screenName.equals(shareTextKey)) {
                param = shareTextKey;
                // Position 10 ends at count 5000, so counts up to 5000 use the first event and
                // counts from 5001 to 8500 use the second; position 0 also takes the first.
                if (position <= 10) {
                    eventName = shareTextEvent1;
                } else {
                    eventName = shareTextEvent2;
                }
            } else if (screenName.equals(shareImageKey)) {
                param = shareImageKey;
                if (position <= 10) {
                    eventName = shareImageEvent1;
                } else {
                    eventName = shareImageEvent2;
                }
            } else if (screenName.equals(copyTextKey)) {
                param = copyTextKey;
                if (position <= 10) {
                    eventName = copyTextEvent1;
                } else {
                    eventName = copyTextEvent2;
                }
            } else if (screenName.equals(saveImageKey)) {
                param = saveImageKey;
                if (position <= 10) {
                    eventName = saveImageEvent1;
                } else {
                    eventName = saveImageEvent2;
                }
            } else if (screenName.equals(favMsgKey)) {
                param = favMsgKey;
                if (position <= 10) {
                    eventName = favEvent1;
                } else {
                    eventName = favEvent2;
                }
            }
        // Example: copytext with count 5200 gives position 11, event New_Copy_text_2 and param
        // copytext_11. An unknown name with count 300 gives an empty event and param _1.
        paramName = param + "_" + position;
        homeScreenMap.put(EVENT_NAME, eventName);
        homeScreenMap.put(PARAM_NAME, paramName);
        return homeScreenMap;
    }
}
