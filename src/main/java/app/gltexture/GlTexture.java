package app.gltexture;

import W6.t_2;
import W6.u_2;
import W6.x_2;

import android.opengl.GLES20;

import glconstants.GlConstants;

import glcore.GlErrorChecker;
import glcore.GlThreadRunner;
import glcore.TextureBindable;

import i7.a_2;

import j7.g_2;

/**
 * Represents an OpenGL texture, implementing the TextureBindable interface.
 * Handles creation, binding, and deletion of OpenGL textures.
 */
public final class GlTexture implements TextureBindable {
    /**
     * Either generated in the constructor or taken from the caller; delete() deletes it in both
     * cases.
     */
    private final int textureId;
    private final int target; // e.g., GL_TEXTURE_2D, GL_TEXTURE_CUBE_MAP
    private final int textureUnit; // e.g., GL_TEXTURE0, GL_TEXTURE1
    /**
     * These stay null unless given, and storage is allocated only when all of them and the
     * internal format are non-null.
     */
    private final Integer width;
    private final Integer height;
    private final Integer format; // e.g., GL_RGB, GL_RGBA
    private final Integer type; // e.g., GL_UNSIGNED_BYTE, GL_FLOAT

    /**
     * Constructs a new GlTexture instance that generates its own texture ID.
     *
     * @param textureUnit The texture unit to bind to (e.g., GlConstants.defaultTextureUnit()).
     * @param target      The texture target (e.g., GlConstants.defaultTarget()).
     */
    public GlTexture(int textureUnit, int target) {
        this(textureUnit, target, null); // Basic constructor without existing ID or size
    }

    /**
     * Constructs a GlTexture, replacing each argument whose bit is set in defaultsMask by its default:
     * bit 1 the default texture unit, bit 2 the default target, bit 4 no existing texture ID.
     */
    public GlTexture(int textureUnit, int target, Integer existingTextureId, int defaultsMask, g_2 marker) {
        // Each set bit replaces one argument. For example, defaultsMask 5 (1 | 4) uses the default
        // texture unit, keeps the given target and generates a new texture ID.
        this((defaultsMask & 1) != 0 ? GlConstants.defaultTextureUnit() : textureUnit,
                (defaultsMask & 2) != 0 ? GlConstants.defaultTarget() : target,
                (defaultsMask & 4) != 0 ? null : existingTextureId);
    }

    /**
     * Constructs a new GlTexture instance with an existing texture ID or creates a new one.
     * A newly created texture gets its filtering and wrapping parameters here, and its storage
     * when the size, formats and type are all given.
     *
     * @param textureUnit       The texture unit to bind to (e.g., GlConstants.defaultTextureUnit()).
     * @param target            The texture target (e.g., GlConstants.defaultTarget()).
     * @param existingTextureId If provided, this ID is used for the texture object. Otherwise, a new texture is generated.
     * @param width             The width of the texture.
     * @param height            The height of the texture.
     * @param format            The format of the texture data (e.g., GLES20.GL_RGBA).
     * @param internalFormat    The internal format of the texture (e.g., GLES20.GL_RGBA).
     * @param type              The type of the texture data (e.g., GLES20.GL_UNSIGNED_BYTE).
     */
    private GlTexture(int textureUnit, int target, Integer existingTextureId, Integer width, Integer height, Integer format, Integer internalFormat, Integer type) {
        this.textureUnit = textureUnit;
        this.target = target;
        this.width = width;
        this.height = height;
        this.format = format;
        this.type = type;

        if (existingTextureId == null) {
            // The generated ID passes through a plain int array for the GLES call
            int[] generatedIds = u_2.c(1);
            int size = u_2.j(generatedIds);
            int[] textureIds = new int[size];
            for (int i = 0; i < size; i++) {
                textureIds[i] = u_2.g(generatedIds, i);
            }
            // glGenTextures writes the new name into textureIds at offset 0, so the array must
            // hold at least one element.
            GLES20.glGenTextures(1, textureIds, 0);
            u_2.m(generatedIds, 0, t_2.b(textureIds[0]));
            // The check runs right after the call, so a failure is reported under glGenTextures
            // and not under a later call.
            GlErrorChecker.check("glGenTextures");
            this.textureId = u_2.g(generatedIds, 0);
        } else {
            this.textureId = existingTextureId;
        }

        // Only newly created textures get storage and parameters
        if (existingTextureId == null) {
            // glTexImage2D and glTexParameter act on whatever texture is bound to target on the
            // active unit, so this block must run while this texture is the bound one.
            GlThreadRunner.runOnGlThread(this, (a_2) () -> {
                // Allocate texture storage if dimensions and formats are provided
                if (this.width != null && this.height != null && this.format != null && internalFormat != null && this.type != null) {
                    // This uses level 0 and border 0, which GLES requires. Null pixel data
                    // allocates the storage without uploading anything.
                    GLES20.glTexImage2D(t_2.b(target), 0, internalFormat, this.width, this.height, 0, t_2.b(this.format), t_2.b(this.type), null);
                }
                GLES20.glTexParameterf(t_2.b(target), GlConstants.minFilterName(), GlConstants.minFilterValue());
                GLES20.glTexParameterf(t_2.b(target), GlConstants.magFilterName(), GlConstants.magFilterValue());
                // Clamp-to-edge on S and T keeps edge texels from wrapping. GLES 2.0 also requires
                // it for non-power-of-two sizes.
                GLES20.glTexParameteri(t_2.b(target), GlConstants.wrapSName(), GlConstants.clampToEdge());
                GLES20.glTexParameteri(t_2.b(target), GlConstants.wrapTName(), GlConstants.clampToEdge());
                // This single check covers all four parameter calls and the allocation. GL error
                // flags persist until read, so an earlier failure also surfaces here.
                GlErrorChecker.check("glTexParameter");
                return x_2.a;
            });
        }
    }

    // Uses an existing texture ID, or generates one when it is null
    public GlTexture(int textureUnit, int target, Integer existingTextureId) {
        this(textureUnit, target, existingTextureId, null, null, null, null, null);
    }

    /**
     * Gets the underlying OpenGL texture ID.
     *
     * @return The OpenGL texture ID.
     */
    public int getTextureId() {
        return textureId;
    }

    /**
     * Gets the texture target.
     *
     * @return The texture target (e.g., GLES20.GL_TEXTURE_2D).
     */
    public int getTarget() {
        return target;
    }

    public Integer getWidth() { return width; }
    public Integer getHeight() { return height; }
    public Integer getFormat() { return format; }
    public Integer getType() { return type; }

    @Override
    public void bind() {
        // The unit is selected first so the bind lands on textureUnit and not on whichever unit
        // was active.
        GLES20.glActiveTexture(t_2.b(textureUnit));
        GLES20.glBindTexture(t_2.b(target), t_2.b(textureId));
        GlErrorChecker.check("bind");
    }

    @Override
    public void unbind() {
        // This unbinds on the unit that is currently active, which is textureUnit only if nothing
        // changed it since bind().
        GLES20.glBindTexture(t_2.b(target), t_2.b(0));
        // Restores the default active texture unit.
        GLES20.glActiveTexture(GlConstants.defaultTextureUnit());
        GlErrorChecker.check("unbind");
    }

    /**
     * Deletes the OpenGL texture object.
     */
    public void delete() {
        // After deletion this object still holds the old name. In GLES, binding that name again
        // creates a new, empty texture.
        int[] textureIds = { t_2.b(textureId) };
        int size = u_2.j(textureIds);
        int[] deletedIds = new int[size];
        for (int i = 0; i < size; i++) {
            deletedIds[i] = u_2.g(textureIds, i);
        }
        GLES20.glDeleteTextures(1, deletedIds, 0);
        u_2.m(textureIds, 0, t_2.b(deletedIds[0]));
    }
}
