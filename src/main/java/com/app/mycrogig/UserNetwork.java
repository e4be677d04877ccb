/*
 * Maps the Parse class "UserNetworks" onto typed getters and setters, one per column, so a user's
 * network record (name, token, token secret, type, linked flag) can be read and written by field
 * name. The "rel_belongs_to" pointer ties each record to its owning ParseUser.
 */
package com.app.mycrogig;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * The annotation's name must match the server class, and the subclass must be registered with
 * Parse before queries return this type.
 */
@ParseClassName("UserNetworks")
public class UserNetwork extends ParseObject {

    // Basic attributes:
    public String getId() { return getString("txt_id"); }

    public String getName() { return getString("txt_name"); }

    public String getToken() { return getString("txt_token"); }

    public String getTokenSecret() { return getString("txt_token_secret"); }

    /**
     * Parse reads a missing number as 0 and a missing boolean as false, so unset records look like
     * type 0 and unlinked.
     */
    public int getType() { return getInt("int_type"); }

    public boolean getIsLinked() { return getBoolean("bool_islinked"); }

    public ParseUser getUser() { return (ParseUser) getParseObject("rel_belongs_to"); }


    /**
     * Writes the txt_id column, which is separate from Parse's own objectId.
     */
    public void setId(String objectId) { put("txt_id", objectId); }

    public void setName(String name) { put("txt_name", name); }

    public void setToken(String token) { put("txt_token", token); }

    public void setTokenSecret(String tokenSecret) { put("txt_token_secret", tokenSecret); }

    public void setType (int type) { put("int_type", type); }

    public void setIsLinked (boolean isLinked) { put("bool_islinked", isLinked); }

    public void setUser(ParseUser user) { put("rel_belongs_to", user); }


    @Override
    public String toString() {
        // Lists that render items through toString show the network's name.
        return getName();
    }
}
