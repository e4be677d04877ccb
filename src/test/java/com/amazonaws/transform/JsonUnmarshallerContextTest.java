package com.amazonaws.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.amazonaws.http.HttpResponse;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The committed JsonUnmarshallerContext, not the class of the same name in aws-android-sdk-core's
 * AAR (which takes an AwsJsonReader): the Jackson constructors below exist only in the committed one.
 */
public class JsonUnmarshallerContextTest {

    private static final String DOC = "{\"id\":\"g1\",\"owner\":{\"name\":\"Ann\",\"tags\":[\"a\",7]},"
            + "\"items\":[{\"n\":2.5}],\"ok\":true,\"none\":null}";

    private static JsonUnmarshallerContext context(HttpResponse response) throws Exception {
        return new JsonUnmarshallerContext(new JsonFactory().createParser(DOC), response);
    }

    @Test
    public void tracksPathDepthParentAndLastClosedParentThroughNestedObjectsAndArrays() throws Exception {
        JsonUnmarshallerContext ctx = context(null);
        assertTrue(ctx.isStartOfDocument());
        assertEquals(JsonToken.START_OBJECT, ctx.peek());
        assertEquals(JsonToken.START_OBJECT, ctx.peek());
        // Peeking twice reads one token ahead, which nextToken then gives exactly once.
        List<String> trace = new ArrayList<>();
        for (JsonToken t; (t = ctx.nextToken()) != null; ) {
            assertFalse(ctx.isStartOfDocument());
            String text = t.isScalarValue() ? " " + ctx.readText() : "";
            trace.add(t + " " + ctx + " " + ctx.getCurrentDepth() + " '" + ctx.getCurrentParentElement() + "' "
                    + ctx.getLastParsedParentElement() + text);
        }
        assertEquals(Arrays.asList(
                "START_OBJECT / 0 '' null",
                "FIELD_NAME /id 1 'id' null",
                "VALUE_STRING /id 1 'id' null g1",
                "FIELD_NAME /owner 1 'owner' null",
                "START_OBJECT /owner 1 'owner' null",
                "FIELD_NAME /owner/name 2 'name' null",
                "VALUE_STRING /owner/name 2 'name' null Ann",
                "FIELD_NAME /owner/tags 2 'tags' null",
                "START_ARRAY /owner/tags 2 'tags' null",
                "VALUE_STRING /owner/tags 2 'tags' null a",
                "VALUE_NUMBER_INT /owner/tags 2 'tags' null 7",
                "END_ARRAY /owner 1 'owner' tags",
                "END_OBJECT / 0 '' owner",
                "FIELD_NAME /items 1 'items' null",
                "START_ARRAY /items 1 'items' null",
                // An object inside an array has no field name: it is not a level of its own, and
                // its end does not close the array.
                "START_OBJECT /items 1 'items' null",
                "FIELD_NAME /items/n 2 'n' null",
                "VALUE_NUMBER_FLOAT /items/n 2 'n' null 2.5",
                "END_OBJECT /items 1 'items' null",
                "END_ARRAY / 0 '' items",
                "FIELD_NAME /ok 1 'ok' null",
                "VALUE_TRUE /ok 1 'ok' null true",
                "FIELD_NAME /none 1 'none' null",
                "VALUE_NULL /none 1 'none' null null",
                "END_OBJECT / 0 '' null"), trace);
    }

    @Test
    public void testsExpressionsByNameAndDepthAndReadsHeadersAndMetadata() throws Exception {
        JsonUnmarshallerContext ctx = context(HttpResponse.builder().statusCode(200)
                .header("x-amzn-RequestId", "req-42").build());
        ctx.registerMetadataExpression("ResponseMetadata/RequestId", 2, "AWS_REQUEST_ID");
        while (!"a".equals(ctx.getJsonParser().getText()) || ctx.currentToken != JsonToken.VALUE_STRING) {
            ctx.nextToken();
        }
        // At "a" in /owner/tags: only the innermost name counts, at its exact depth; "." always.
        assertTrue(ctx.testExpression("tags"));
        assertTrue(ctx.testExpression("tags", 2));
        assertFalse(ctx.testExpression("tags", 1));
        assertFalse(ctx.testExpression("owner"));
        assertTrue(ctx.testExpression(".", 9));
        ctx.nextToken();
        ctx.nextToken();
        assertTrue(ctx.testExpression("owner", 1));
        ctx.nextToken();
        assertFalse(ctx.testExpression("owner"));
        assertThrows(RuntimeException.class, ctx::readText);

        // As the SDK's JSON response handler does: the request id comes from the response header,
        // into the context's metadata map.
        assertEquals("req-42", ctx.getHeader("x-amzn-RequestId"));
        ctx.getMetadata().put("AWS_REQUEST_ID", ctx.getHeader("x-amzn-RequestId"));
        assertEquals("req-42", ctx.getMetadata().get("AWS_REQUEST_ID"));
        assertEquals(200, ctx.getHttpResponse().getStatusCode());
        assertNull(context(null).getHeader("x-amzn-RequestId"));
    }
}
