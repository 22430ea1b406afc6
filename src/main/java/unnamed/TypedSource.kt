/*
 * Marker interface combining Source and AnnotationHolder under a type parameter T.
 */
package unnamed

import okio.Source

interface TypedSource<T> : Source, AnnotationHolder
