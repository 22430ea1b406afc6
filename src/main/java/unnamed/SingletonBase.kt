/*
 * The base that AppSingleton extends; it adds no members (AppSingleton is its one shared
 * instance).
 */
package unnamed

abstract class SingletonBase
