// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves: names the
// conversation type (Conversation.ConversationType.getName()) a conversation provider renders.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    /** Where the portrait stands (1 before the text, 2 after); this kit's rows show no portrait. */
    int portraitPosition() default 1;
}
