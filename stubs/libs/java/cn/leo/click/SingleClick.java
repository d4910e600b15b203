// Stand-in for the SingleClick library (cn.leo.click.SingleClick), written from this project's callers.
package cn.leo.click;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a click handler: SingleClickAspect lets it run at most once per value() milliseconds. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    int value() default 500;
}
