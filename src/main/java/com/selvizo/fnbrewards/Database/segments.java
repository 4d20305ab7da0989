package com.selvizo.fnbrewards.Database;

import java.io.Serializable;

/**
 * One flight of a leg in a {@link flights} itinerary (its o_segment_List / i_segment_List).
 * Serializable like flights, which serializes its segment lists with it. Nothing reads a
 * segment's contents yet, so it has no members.
 */
public class segments implements Serializable {
}
