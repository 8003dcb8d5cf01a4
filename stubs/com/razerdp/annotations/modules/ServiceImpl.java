// Stand-in for the @ServiceImpl annotation of the razerdp modules library (not served on Maven Central): it marks a service implementation that a ServiceRegistry lists.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
