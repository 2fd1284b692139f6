/*
 * Holds an export's retry strategy as a string, defaulting to RetryStrategyType.FULL's value.
 */
package com.lornelix.core.model.exports

data class RetryStrategy(val retryStrategy: String = RetryStrategyType.FULL.value)
