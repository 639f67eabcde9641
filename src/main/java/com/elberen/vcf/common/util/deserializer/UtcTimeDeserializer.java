/*
 * Turns a JSON token holding ISO-8601 instant text into epoch milliseconds for Long fields.
 */
package com.elberen.vcf.common.util.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;

public class UtcTimeDeserializer extends JsonDeserializer<Long> {
    @Override
    public Long deserialize(final JsonParser jsonParser, final DeserializationContext deserializationContext) throws IOException {
        // Unparseable text makes Instant.parse throw, and toEpochMilli drops sub-millisecond
        // digits.
        return Instant.parse(jsonParser.getText()).toEpochMilli();
    }
}
