/*
 * Request body carrying a single non-null, mutable bio text.
 */
package com.zalrora.android.models.request

class RequestAddBio(var bio: String)
