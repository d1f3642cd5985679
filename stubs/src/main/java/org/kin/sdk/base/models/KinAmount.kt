// Stand-in for the Kin SDK's org.kin.sdk.base.models.KinAmount: an amount of Kin.
package org.kin.sdk.base.models

import java.math.BigDecimal

class KinAmount(val value: BigDecimal) {
    constructor(value: Int) : this(BigDecimal(value))
    constructor(value: Long) : this(BigDecimal.valueOf(value))
    constructor(value: Double) : this(BigDecimal.valueOf(value))

    override fun equals(other: Any?): Boolean = other is KinAmount && value.compareTo(other.value) == 0

    override fun hashCode(): Int = value.stripTrailingZeros().hashCode()

    override fun toString(): String = value.toPlainString()
}
