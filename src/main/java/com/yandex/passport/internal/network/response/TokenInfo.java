/*
 * Carries one of two payloads as a Parcelable value: a named token with a timestamp, or a bare
 * secret. Each public constructor fills its own fields and leaves the rest null or zero. The
 * parcel form writes all four fields, so either shape survives a round trip through CREATOR.
 */
package com.yandex.passport.internal.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenInfo implements Parcelable {

    private final String name;
    private final String token;
    private final String secret;
    private final long timestamp;

    /**
     * Token form: secret is always null here.
     */
    public TokenInfo(String name, String token, long timestamp) {
        this.name = name;
        this.token = token;
        this.timestamp = timestamp;
        this.secret = null;
    }

    /**
     * Secret-only form: name and token stay null and timestamp is 0.
     */
    public TokenInfo(String secret) {
        this.secret = secret;
        this.name = null;
        this.token = null;
        this.timestamp = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, token, timestamp, secret.
     * Changing one side without the other shifts every value that follows.
     */
    private TokenInfo(Parcel in) {
        this.name = in.readString();
        this.token = in.readString();
        this.timestamp = in.readLong();
        this.secret = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getSecret() {
        return secret;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.token);
        dest.writeLong(this.timestamp);
        dest.writeString(this.secret);
    }

    public static final Creator<TokenInfo> CREATOR = new Creator<TokenInfo>() {
        @Override
        public TokenInfo createFromParcel(Parcel in) {
            return new TokenInfo(in);
        }

        @Override
        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }
    };

}
