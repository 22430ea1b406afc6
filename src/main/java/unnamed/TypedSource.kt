/*
 * Marker interface combining Source and AnnotationHolder under a type parameter T.
 */
package unnamed

interface TypedSource<T> : Source, AnnotationHolder
