/*
 * Builds the main dispatcher once, on first access. It finds every MainDispatcherFactory through
 * ServiceLoader, picks the one with the highest loadPriority and asks it to create the dispatcher
 * from the full factory list. Any failure escapes the initializer, so the first use of the object
 * fails instead of returning a dispatcher.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

object MainDispatcherLoader {
    val dispatcher: MainCoroutineDispatcher = run {
        val cpuCount: Int = ProcessorInfo.CPU_COUNT  // 处理器核心数

        // 读取快速服务加载配置（安全策略）
        fun getProperty(key: String): String? = try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            // A SecurityException in a restricted environment is treated as if the property were
            // unset.
            null
        }

        val fastServiceLoader: Boolean? =
            getProperty("kotlinx.coroutines.fast.service.loader")
                ?.toBoolean()

        val factories: List<MainDispatcherFactory> = runCatching {
            val classLoader = MainDispatcherFactory::class.java.classLoader
            ServiceLoader.load(MainDispatcherFactory::class.java, classLoader).iterator().asSequence().toList()
        }.getOrThrow()

        // With no factories found, maxByOrNull gives null and checkNotNull throws
        // IllegalStateException carrying the dependency message.
        val mostLikelyToBrokenDispatcher: MainCoroutineDispatcher = runCatching {
            // 获取加载优先级最高的工厂
            val best = factories.maxByOrNull { it.loadPriority }
            // 1. 检查工厂是否存在（否则抛异常）
            checkNotNull(best) {
                "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"
            }
            // 2. 创建 Dispatcher
            runCatching {
                // If creation throws, the chosen factory's hintOnError runs first and then the
                // original exception is rethrown unchanged.
                best.createDispatcher(factories)
            }.getOrElse { e ->
                // 3. 创建失败时触发提示，然后重新抛出
                best.hintOnError()
                throw e
            }
        }.getOrThrow()

        mostLikelyToBrokenDispatcher
    }
}
