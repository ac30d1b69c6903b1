package com.solreria.news;

/**
 * Values shared by the screens.
 */
public class Utils {
	/** The ad unit every banner asks for (a placeholder: no ad service is reached). */
	public static final String ADS_ID = "/0000000/footy_banner";
}
