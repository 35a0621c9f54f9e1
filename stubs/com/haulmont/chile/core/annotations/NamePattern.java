/*
 * Stand-in for the CUBA Platform's NamePattern annotation, which the platform is not served to
 * build against: only what the entities use. The value is "format|attr1,attr2" or "#method|attrs";
 * StandardEntity.getInstanceName reads it.
 */
package com.haulmont.chile.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamePattern {
    String value();
}
