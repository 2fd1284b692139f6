/*
 * Class-level annotation listing module names as strings, defaulting to an empty array. It is kept
 * in class files but is not readable by reflection at runtime.
 */
package modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ModuleInfo {
    String[] modules() default {};
}
