// Stand-in for the Gensee live SDK's ServiceType (which kind of room to join).
package com.gensee.common;

public enum ServiceType {
    TRAINING,
    WEBCAST
}
