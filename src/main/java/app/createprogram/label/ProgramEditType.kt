/*
 * Chooses whether ProgramIntroFragment edits the program description or its intro words.
 */
package app.createprogram.label

enum class ProgramEditType {
    PROGRAM_INTRODUCTION,
    PROGRAM_GUIDE
}
