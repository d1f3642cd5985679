// Stands in for com.google.firebase.database.IgnoreExtraProperties (firebase-database): marks a
// model whose unknown children are skipped (stubs.StubMapper skips them for every model).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
