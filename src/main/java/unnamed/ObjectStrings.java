/*
 * Appends a short description of an object: "null" for null, otherwise its class name, an opening
 * brace and its identity hash in hex.
 */
package unnamed;

public final class ObjectStrings {
    private ObjectStrings() {
    }

    public static void appendObjectDescription(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the full name is used with its package
        // removed; "a.b.Outer$1" becomes "Outer$1".
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{').append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
