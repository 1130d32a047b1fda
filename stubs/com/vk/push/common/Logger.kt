// Stand-in for the logger interface of the RuStore (VK) push client, which no registry serves:
// the code only hands an instance around, so it has no members here.
package com.vk.push.common

/** A logger of the push client. */
interface Logger
