/*
 * Checks that patch release dates are read from ISO-8601 text into epoch milliseconds and that
 * numeric input is refused.
 */
package com.elberen.vcf.common.util.deserializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.elberen.vcf.common.pvc.Patch;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

class UtcTimeDeserializerTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void readsIsoTextAndRefusesNumbers() throws Exception {
        // The .123 fraction survives, adding 123 milliseconds to the whole-second value.
        assertEquals(1552978800123L,
                MAPPER.readValue("{\"releaseDate\":\"2019-03-19T07:00:00.123Z\"}", Patch.class).getReleaseDate());

        // A bare number is refused, and Jackson wraps the DateTimeParseException as the cause.
        final JsonMappingException e = assertThrows(JsonMappingException.class,
                () -> MAPPER.readValue("{\"releaseDate\":1552978800000}", Patch.class));
        assertInstanceOf(DateTimeParseException.class, e.getCause());
    }
}
