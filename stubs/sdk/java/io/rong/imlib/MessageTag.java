// Stand-in for the IM SDK (2.x, io.rong.*), which no registry here serves: names a message type on
// the wire and says whether it is stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    /** Kept in the conversation. */
    int ISPERSISTED = 1;
    /** Counted as unread by its receiver. */
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
