package com.dorvotia.if_.if_.do_;

/**
 * Has no members and is visible only inside this package.
 */
class PlaceholderStub {
}
