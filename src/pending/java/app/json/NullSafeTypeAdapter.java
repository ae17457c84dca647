package app.json;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonWriter;

import java.io.IOException;

/**
 * Handles JSON null in both directions, so the delegate never sees null.
 */
public final class NullSafeTypeAdapter extends JsonAdapter {
    private final JsonAdapter delegate;

    public NullSafeTypeAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override // json.JsonAdapter
    public Object read(JsonReader reader) {
        // The null token is consumed here, which keeps the reader in step for the next value.
        if (reader.peek() == JsonReader.JsonToken.NULL) {
            return reader.nextNull();
        }
        return this.delegate.read(reader);
    }

    @Override // json.JsonAdapter
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            this.delegate.write(writer, value);
        }
    }

    @Override
    public String toString() {
        return this.delegate + ".nullSafe()";
    }
}
