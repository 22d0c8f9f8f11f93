// Stand-in for the IM SDK's push part (2.x, io.rong.push), which no registry here serves: the
// channel a push came through.
package io.rong.push;

public enum PushType {
    /** The IM service's own channel, the only one this stand-in delivers. */
    RONG
}
