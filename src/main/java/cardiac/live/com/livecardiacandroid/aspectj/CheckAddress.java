/*
 * Marker kept in class files for weaving: carrying methods run only with nonzero stored latitude.
 */
package cardiac.live.com.livecardiacandroid.aspectj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface CheckAddress {
}
