// Stand-in for MIA-Studio's transformation engine API, written from its callers in this project.
package com.mia.openapi.trans;

/** Context of one transformation execution. */
public class GlobalContext {
}
