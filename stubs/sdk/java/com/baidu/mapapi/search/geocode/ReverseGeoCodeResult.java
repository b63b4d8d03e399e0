// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Holds only a city; the SDK's address also has province and street.
 */
public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String city;
	}

	final AddressComponent address = new AddressComponent();

	public AddressComponent getAddressDetail() {
		return address;
	}
}
