// Stand-in for com.tencent:mmkv (Tencent's key-value store): its JNI library does not load on the JVM.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
