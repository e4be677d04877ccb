/*
 * Tracks where a Jackson JsonParser is inside a JSON document while the parser is read one token
 * at a time. A stack of field-name and start-token pairs records each named object or array that
 * has been entered. currentField holds the latest field name that has not yet opened a container.
 * Only nextToken() moves the position, and it does so by calling updateContext(). peek() reads one
 * token ahead and buffers it, so the next nextToken() uses that token instead of reading again.
 * The depth, parent, path and testExpression methods all read this stack and currentField.
 */
package com.amazonaws.transform;

import com.amazonaws.http.HttpResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class JsonUnmarshallerContext {
  public JsonToken currentToken;
  
  /**
   * Set by a FIELD_NAME token. It moves onto the stack when that field opens an object or array,
   * and it is cleared by any end token. Scalar values leave it set, so after "b":1 it still holds
   * "b".
   */
  private String currentField;
  
  private final HttpResponse httpResponse;
  
  private final Stack<JsonFieldTokenPair> stack = new Stack<JsonFieldTokenPair>();
  
  private final JsonParser jsonParser;
  
  /**
   * Reset on every token. It is non-null only right after the end token that popped a stack entry,
   * and then it holds that entry's field name.
   */
  private String lastParsedParentElement;
  
  private Map<String, String> metadata = new HashMap<String, String>();
  
  private List<MetadataExpression> metadataExpressions = new ArrayList<MetadataExpression>();
  
  /**
   * Holds a token read ahead by peek(). nextToken() takes it and clears it, so no token is read
   * twice or skipped.
   */
  private JsonToken nextToken;
  
  public JsonUnmarshallerContext(JsonParser jsonParser) {
    this(jsonParser, null);
  }
  
  public JsonUnmarshallerContext(JsonParser jsonParser, HttpResponse httpResponse) {
    this.jsonParser = jsonParser;
    this.httpResponse = httpResponse;
  }
  
  /**
   * Example: for {"a":[{"b":1}]}, "a" is pushed with START_ARRAY. The inner { has no pending
   * field, so it is not pushed. At END_OBJECT the top entry is an array, so nothing is popped and
   * only currentField is cleared. At END_ARRAY "a" is popped and becomes lastParsedParentElement.
   */
  private void updateContext() throws IOException {
    this.lastParsedParentElement = null;
    if (this.currentToken == null)
      return; 
    if (this.currentToken == JsonToken.START_OBJECT || this.currentToken == JsonToken.START_ARRAY) {
      // The root container and array elements have no field name, so they add no stack entry and
      // no depth.
      if (this.currentField == null)
        return; 
      this.stack.push(new JsonFieldTokenPair(this.currentField, this.currentToken));
      this.currentField = null;
      return;
    } 
    if (this.currentToken == JsonToken.END_OBJECT || this.currentToken == JsonToken.END_ARRAY) {
      // An end token pops only when it matches the kind of the top entry. This keeps the close of
      // an unnamed container from popping a named parent.
      if (!this.stack.isEmpty()) {
        boolean closesArray = false;
        if (this.currentToken == JsonToken.END_ARRAY) {
          if (this.stack.peek().getToken() == JsonToken.START_ARRAY)
            closesArray = true; 
        } 
        boolean closesParent = closesArray;
        if (this.currentToken == JsonToken.END_OBJECT) {
          if (this.stack.peek().getToken() == JsonToken.START_OBJECT)
            closesParent = true; 
        } 
        if (closesArray || closesParent)
          this.lastParsedParentElement = this.stack.pop().getField();
      } 
      this.currentField = null;
      return;
    } 
    if (this.currentToken == JsonToken.FIELD_NAME)
      this.currentField = this.jsonParser.getText(); 
  }
  
  /**
   * Counts the named containers and adds one while a field is pending. Example: at "b" inside "a"
   * above, depth is 1 + 1 = 2.
   */
  public int getCurrentDepth() {
    int depth = this.stack.size();
    if (this.currentField != null)
      depth = depth + 1; 
    return depth;
  }
  
  /**
   * Prefers the pending field, then the innermost named container, and returns "" at the top level
   * with no field.
   */
  public String getCurrentParentElement() {
    String parent;
    if (this.currentField == null) {
      if (!this.stack.isEmpty())
        return this.stack.peek().getField(); 
      parent = "";
    } else {
      parent = this.currentField;
    } 
    return parent;
  }
  
  public String getHeader(String header) {
    return (this.httpResponse == null) ? null : this.httpResponse.getHeaders().get(header);
  }
  
  public HttpResponse getHttpResponse() {
    return this.httpResponse;
  }
  
  public JsonParser getJsonParser() {
    return this.jsonParser;
  }
  
  public String getLastParsedParentElement() {
    return this.lastParsedParentElement;
  }
  
  public Map<String, String> getMetadata() {
    return this.metadata;
  }
  
  /**
   * True before the first token has been read. It is also true when no parser was given.
   */
  public boolean isStartOfDocument() {
    boolean startOfDocument;
    if (this.jsonParser == null || this.jsonParser.getCurrentToken() == null) {
      startOfDocument = true;
    } else {
      startOfDocument = false;
    } 
    return startOfDocument;
  }
  
  public JsonToken nextToken() throws IOException {
    JsonToken token = this.nextToken;
    if (token == null)
      token = this.jsonParser.nextToken(); 
    this.currentToken = token;
    this.nextToken = null;
    updateContext();
    return token;
  }
  
  /**
   * Does not call updateContext(), so the depth, parent and currentToken still describe the last
   * token that nextToken() returned.
   */
  public JsonToken peek() throws IOException {
    if (this.nextToken != null)
      return this.nextToken; 
    this.nextToken = this.jsonParser.nextToken();
    return this.nextToken;
  }
  
  /**
   * Numbers come back in the parser's own numeric form, VALUE_NULL gives null, and any structural
   * token such as START_OBJECT throws.
   */
  public String readText() throws IOException {
    switch (this.currentToken) {
      default:
        throw new RuntimeException("We expected a VALUE token but got: " + this.currentToken);
      case VALUE_STRING:
      case FIELD_NAME:
        return this.jsonParser.getText();
      case VALUE_FALSE:
        return "false";
      case VALUE_TRUE:
        return "true";
      case VALUE_NULL:
        return null;
      case VALUE_NUMBER_FLOAT:
      case VALUE_NUMBER_INT:
        break;
    } 
    return this.jsonParser.getNumberValue().toString();
  }
  
  public void registerMetadataExpression(String expression, int targetDepth, String key) {
    this.metadataExpressions.add(new MetadataExpression(expression, targetDepth, key));
  }
  
  /**
   * "." matches at every position. Any other expression is compared with the pending field, or, if
   * none is pending, with the innermost named container. With neither of these it does not match.
   */
  public boolean testExpression(String expression) {
    boolean result = false;
    if (expression.equals(".")) {
      result = true;
    } else {
      boolean matches;
      if (this.currentField != null) {
        matches = this.currentField.equals(expression);
      } else {
        matches = false;
        if (!this.stack.isEmpty()) {
          matches = false;
          if (this.stack.peek().getField().equals(expression))
            matches = true; 
        } 
      } 
      return matches;
    } 
    return result;
  }
  
  /**
   * Adds a depth check to the name check. Example: "b" at depth 2 matches when targetDepth is 2
   * but not when it is 1.
   */
  public boolean testExpression(String expression, int targetDepth) {
    boolean result = false;
    if (expression.equals(".")) {
      result = true;
    } else {
      boolean matches = false;
      if (testExpression(expression))
        if (targetDepth == getCurrentDepth()) {
          matches = true;
        } else {
          matches = false;
        }  
      return matches;
    } 
    return result;
  }
  
  /**
   * Builds a slash path from the outermost entry inward and ends with the pending field, for
   * example "/a/b". It gives "/" when both are empty.
   */
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    for (JsonFieldTokenPair jsonFieldTokenPair : this.stack) {
      stringBuilder.append("/");
      stringBuilder.append(jsonFieldTokenPair.getField());
    } 
    if (this.currentField != null) {
      stringBuilder.append("/");
      stringBuilder.append(this.currentField);
    } 
    String path = stringBuilder.toString();
    if (path.length() == 0)
      path = "/"; 
    return path;
  }
  
  /**
   * Immutable record of a container's field name and the start token that opened it, used to match
   * the later end token.
   */
  private static class JsonFieldTokenPair {
    private final String field;
    
    private final JsonToken jsonToken;
    
    public JsonFieldTokenPair(String field, JsonToken jsonToken) {
      this.field = field;
      this.jsonToken = jsonToken;
    }
    
    public String getField() {
      return this.field;
    }
    
    public JsonToken getToken() {
      return this.jsonToken;
    }
    
    public String toString() {
      return this.field + ": " + this.jsonToken.asString();
    }
  }
  
  /**
   * Stores one registration from registerMetadataExpression: the expression, the depth it targets
   * and the key it is stored under.
   */
  private static class MetadataExpression {
    public String expression;
    
    public String key;
    
    public int targetDepth;
    
    public MetadataExpression(String expression, int targetDepth, String key) {
      this.expression = expression;
      this.targetDepth = targetDepth;
      this.key = key;
    }
  }
}
