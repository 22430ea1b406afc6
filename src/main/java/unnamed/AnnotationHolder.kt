/*
 * Exposes the annotations attached to an element as a list.
 */
package unnamed

interface AnnotationHolder {
    val annotations: List<Annotation>
}
