/*
 * Stand-in for the XXPermissions library (not served): the request's callback.
 */
package g.b.a;

import java.util.List;

public interface d_2 {

    /** The granted permissions, and whether every one asked for was granted. */
    void a(List<String> granted, boolean all);

    /** The denied permissions, and whether the user said not to ask again. */
    void b(List<String> denied, boolean never);
}
