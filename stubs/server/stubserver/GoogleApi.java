package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.bare;

/**
 * Stand-in for the Google geocoding and place-details calls the app makes, in Google's response
 * format, answered from the places in places.json.
 */
public final class GoogleApi {

    private GoogleApi() {
    }

    static void register(StubServer s) {
        s.get("maps/api/geocode/json", req -> {
            JsonArray results = new JsonArray();
            String address = req.query("address");
            String latlng = req.query("latlng");
            String components = req.query("components");
            String country = components != null && components.startsWith("country:") ? components.substring(8) : null;
            if (latlng != null) {
                // Reverse geocoding yields at most the single nearest place, unlike Google, which
                // usually returns several results from street to country level.
                JsonObject nearest = nearest(s, latlng);
                if (nearest != null) {
                    results.add(result(nearest));
                }
            } else if (address != null) {
                for (JsonElement e : s.data().getAsJsonArray("places")) {
                    JsonObject place = e.getAsJsonObject();
                    if ((country == null || country.equalsIgnoreCase(text(place, "countryCode"))) && matches(place, address)) {
                        results.add(result(place));
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            // With neither latlng nor address this answers ZERO_RESULTS, where Google answers
            // INVALID_REQUEST.
            reply.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
            return bare(reply);
        });

        s.get("maps/api/place/details/json", req -> {
            JsonObject reply = new JsonObject();
            for (JsonElement e : s.data().getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                if (text(place, "placeId").equals(req.query("placeid"))) {
                    reply.add("result", result(place));
                }
            }
            reply.addProperty("status", reply.has("result") ? "OK" : "NOT_FOUND");
            return bare(reply);
        });
    }

    private static boolean matches(JsonObject place, String address) {
        String wanted = address.trim().toLowerCase();
        return text(place, "zip").equalsIgnoreCase(wanted) || text(place, "address").toLowerCase().contains(wanted)
                || wanted.contains(text(place, "city").toLowerCase());
    }

    private static JsonObject nearest(StubServer s, String latlng) {
        String[] parts = latlng.split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : s.data().getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            double distanceSquared = Math.pow(place.get("lat").getAsDouble() - lat, 2) + Math.pow(place.get("lng").getAsDouble() - lng, 2);
            if (distanceSquared < bestDistance) {
                bestDistance = distanceSquared;
                best = place;
            }
        }
        return best;
    }

    private static JsonObject result(JsonObject place) {
        JsonArray components = new JsonArray();
        components.add(component(text(place, "zip"), text(place, "zip"), "postal_code"));
        components.add(component(text(place, "city"), text(place, "city"), "locality"));
        // Like Google, a place without a known state has no state component.
        if (!text(place, "state").isEmpty()) {
            components.add(component(text(place, "state"), text(place, "stateCode"), "administrative_area_level_1"));
        }
        components.add(component(text(place, "country"), text(place, "countryCode"), "country"));
        JsonObject location = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        // Results hold only address components, location, formatted address and place id, while
        // Google's also carry types, and their geometry also has a location type and a viewport.
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.add("geometry", geometry);
        result.addProperty("formatted_address", text(place, "address"));
        result.addProperty("place_id", text(place, "placeId"));
        return result;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", longName);
        component.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        component.add("types", types);
        return component;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
