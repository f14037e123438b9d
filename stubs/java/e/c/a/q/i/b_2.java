/*
 * Stand-in for the image loader (obfuscated name). Loads on the calling thread, decoding through the framework.
 */
package e.c.a.q.i;

/** Transition into a loaded resource; the stand-in passes none. */
public interface b_2 {
}
