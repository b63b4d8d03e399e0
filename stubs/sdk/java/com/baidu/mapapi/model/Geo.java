// Helper of the Baidu SDK stand-ins (not an SDK class): the city table (bd09-ish coordinates),
// great-circle distance and compass direction, used by location, reverse geocoding and routes.
package com.baidu.mapapi.model;

public final class Geo {
	private static final Object[][] CITIES = {
		{"北京市", 39.9150, 116.4039}, {"上海市", 31.2363, 121.4802}, {"广州市", 23.1353, 113.2708},
		{"深圳市", 22.5485, 114.0661}, {"天津市", 39.0909, 117.2070}, {"重庆市", 29.5689, 106.5577},
		{"成都市", 30.5795, 104.0728}, {"武汉市", 30.5985, 114.3118}, {"杭州市", 30.2799, 120.1617},
		{"南京市", 32.0645, 118.8029}, {"西安市", 34.3475, 108.9469}, {"沈阳市", 41.8120, 123.4390},
		{"哈尔滨市", 45.8095, 126.5413}, {"长沙市", 28.2348, 112.9454}, {"郑州市", 34.7534, 113.6313},
		{"昆明市", 25.0497, 102.7207}, {"济南市", 36.6565, 117.0049}, {"福州市", 26.0805, 119.3030},
	};
	private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

	private Geo() {
	}

	public static String nearestCity(double lat, double lon) {
		String city = null;
		double best = Double.MAX_VALUE;
		for (Object[] row : CITIES) {
			double d = distance(lat, lon, (Double) row[1], (Double) row[2]);
			if (d < best) {
				best = d;
				city = (String) row[0];
			}
		}
		return city;
	}

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
	}

	/** Compass direction from the first point to the second, in Chinese (北, 东北, ...). */
	public static String direction(LatLng from, LatLng to) {
		double p1 = Math.toRadians(from.latitude), p2 = Math.toRadians(to.latitude);
		double dl = Math.toRadians(to.longitude - from.longitude);
		double bearing = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
				Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
		return DIRECTIONS[(int) Math.round((bearing + 360) / 45) % 8];
	}
}
