/*
 * Stand-in for the OAID library's IOAID, the type of its vendor implementations; OaidCallback
 * takes one as its (unused) owner. No member is called here.
 */
package com.github.gzuliyujiang.oaid;

public interface IOAID {
}
