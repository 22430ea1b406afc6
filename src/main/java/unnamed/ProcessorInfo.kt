/*
 * Reads the JVM's available processor count once, when the object first loads.
 */
package unnamed

object ProcessorInfo {
	val CPU_COUNT: Int = Runtime.getRuntime().availableProcessors()
}
