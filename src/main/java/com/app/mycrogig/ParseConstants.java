package com.app.mycrogig;

/**
 * Names of the social networks by the type code a UserNetwork stores (int_type).
 */
public class ParseConstants {

    public static String getNetworkNameByCode(int code) {
        switch (code) {
            case 0:
                return "Facebook";
            case 1:
                return "Twitter";
            case 3:
                return "LinkedIn";
            case 4:
                return "Facebook Page";
            case 5:
                return "Facebook Group";
            case 6:
                return "Flickr";
            default:
                return "";
        }
    }
}
