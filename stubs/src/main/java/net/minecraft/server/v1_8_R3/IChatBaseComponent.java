// Stand-in for the server's own classes (see README): chat text from its JSON form, parsed by Gson.
package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class IChatBaseComponent {
	public static class ChatSerializer {
		/** Fails as the server does on text that is not a JSON chat component. */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(text(new Gson().fromJson(json, JsonElement.class)));
		}

		private static String text(JsonElement json) {
			if (json.isJsonPrimitive())
				return json.getAsString();
			StringBuilder text = new StringBuilder();
			if (json.isJsonArray())
				json.getAsJsonArray().forEach(part -> text.append(text(part)));
			else {
				JsonObject object = json.getAsJsonObject();
				if (object.has("text"))
					text.append(object.get("text").getAsString());
				if (object.has("extra"))
					text.append(text(object.get("extra")));
			}
			return text.toString();
		}
	}

	private final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
