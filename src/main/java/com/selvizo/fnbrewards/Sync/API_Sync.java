package com.selvizo.fnbrewards.Sync;

/**
 * Values the API calls share.
 */
public class API_Sync {
    /** The country whose catalogue the member sees. */
    public static String mobile_country_id;
}
