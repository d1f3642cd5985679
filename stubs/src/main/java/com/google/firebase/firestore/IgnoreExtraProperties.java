// Stands in for com.google.firebase.firestore.IgnoreExtraProperties (firebase-firestore): marks a
// model whose unknown document fields are skipped (stubs.StubMapper skips them for every model).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
