package com.prirevo.x_api

/**
 * How the update server compares the sent version with its latest one; value goes out as
 * compare_type.
 */
enum class CompareType(val value: String) {
    VersionCode("VersionCode")
}
