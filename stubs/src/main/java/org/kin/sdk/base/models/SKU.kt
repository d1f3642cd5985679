// Stand-in for the Kin SDK's org.kin.sdk.base.models.SKU: an app's own code for what a line item sells.
package org.kin.sdk.base.models

class SKU(val bytes: ByteArray)
