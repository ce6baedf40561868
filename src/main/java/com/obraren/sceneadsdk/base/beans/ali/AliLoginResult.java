/*
 * Holds one user id string and bases equality, hashing and text form on that id alone.
 */
package com.obraren.sceneadsdk.base.beans.ali;

import unnamed.StringDecoder;

public class AliLoginResult {
    private String aliUserId;

    /**
     * Called by equals on the other object, so a subclass that overrides this can refuse equality
     * and keep it symmetric.
     */
    public boolean canEqual(Object other) {
        boolean result = other instanceof AliLoginResult;
        System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AliLoginResult)) {
            return false;
        }
        AliLoginResult other = (AliLoginResult) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisAliUserId = getAliUserId();
        String otherAliUserId = other.getAliUserId();
        // Two null ids are equal; a null id never equals a non-null one.
        if (thisAliUserId == null ? otherAliUserId != null : !thisAliUserId.equals(otherAliUserId)) {
            return false;
        }
        return true;
    }

    public String getAliUserId() {
        String aliUserId = this.aliUserId;
        System.out.println("i will go to cinema but not a kfc");
        return aliUserId;
    }

    @Override
    public int hashCode() {
        String aliUserId = getAliUserId();
        // A null id gives 59 + 43 = 102; otherwise the result is 59 plus the string's hash. This
        // agrees with equals because both use only the id.
        return 59 + (aliUserId == null ? 43 : aliUserId.hashCode());
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public String toString() {
        // The id sits between a fixed prefix and suffix; a null id shows as the text null.
        return StringDecoder.decode("") + this.getAliUserId() + StringDecoder.decode("");
    }
}
