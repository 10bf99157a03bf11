/*
 * Bakes one face of a Blockbench cuboid element into a Minecraft BakedQuad. bakeQuad drops faces
 * with a tiny UV rectangle, converts the element's from/to and inflate into six block-unit bounds,
 * and hands them to makeVertexData. For each of the face's four corners, makeVertexData picks a UV
 * corner from the corner's projected position, then transforms the position through element and
 * group rotations, scale, centring, root offset and the model matrix. fillVertexDataWithCorner
 * then adjusts the UV corner for reversed UVs and negatively sized boxes. The reusable quaternion,
 * matrix and vector fields are scratch state that every vertex transform overwrites, so nothing in
 * them survives between calls.
 */
package com.pelveza.decocraft_nature.models.bbmodel;

import com.pelveza.decocraft_nature.models.libgdx.Matrix4;
import com.pelveza.decocraft_nature.models.libgdx.Quaternion;
import com.pelveza.decocraft_nature.models.libgdx.Vector3;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.joml.Vector4f;

public class BlockbenchBakery {
    /**
     * Scratch quaternion that applyElementRotation fills for each non-zero axis angle before
     * turning it into reusableMatrix.
     */
    private final Quaternion reusableQuaternion = new Quaternion();
    /**
     * Scratch matrix shared by the element rotation, scale and translation steps; each step
     * rebuilds it before use, so the order of those steps is what keeps its contents valid.
     */
    private final Matrix4 reusableMatrix = new Matrix4();
    /**
     * Scratch pivot holding the current element or group origin in block units during
     * applyElementRotation.
     */
    private final Vector3 reusableVector = new Vector3();
    /**
     * Block centre in block units; the model transform matrix is applied about this point.
     */
    private static final Vector3 MODEL_ROTATION_CENTER = new Vector3(0.5f, 0.5f, 0.5f);

    // Indices into the bounds array built by setupShape
    private static final int MIN_X = 0, MIN_Y = 1, MIN_Z = 2, MAX_X = 3, MAX_Y = 4, MAX_Z = 5;

    /**
     * A triple of indices into the bounds array, naming which min or max value to use for each of
     * x, y and z at one face corner.
     */
    private static class VI { final int x, y, z; VI(int x,int y,int z){this.x=x;this.y=y;this.z=z;} }

    /**
     * Gives the four corners of a face in the fixed order that becomes the quad's vertex order;
     * index i here is vertex i of the baked quad. Each call allocates fresh arrays.
     */
    private static VI[] faceVerts(Direction face) {
        return switch (face) {
            case DOWN  -> new VI[]{new VI(MIN_X,MIN_Y,MAX_Z), new VI(MIN_X,MIN_Y,MIN_Z), new VI(MAX_X,MIN_Y,MIN_Z), new VI(MAX_X,MIN_Y,MAX_Z)};
            case UP    -> new VI[]{new VI(MIN_X,MAX_Y,MAX_Z), new VI(MAX_X,MAX_Y,MAX_Z), new VI(MAX_X,MAX_Y,MIN_Z), new VI(MIN_X,MAX_Y,MIN_Z)};
            case NORTH -> new VI[]{new VI(MAX_X,MIN_Y,MIN_Z), new VI(MIN_X,MIN_Y,MIN_Z), new VI(MIN_X,MAX_Y,MIN_Z), new VI(MAX_X,MAX_Y,MIN_Z)};
            case SOUTH -> new VI[]{new VI(MIN_X,MIN_Y,MAX_Z), new VI(MAX_X,MIN_Y,MAX_Z), new VI(MAX_X,MAX_Y,MAX_Z), new VI(MIN_X,MAX_Y,MAX_Z)};
            case WEST  -> new VI[]{new VI(MIN_X,MIN_Y,MIN_Z), new VI(MIN_X,MIN_Y,MAX_Z), new VI(MIN_X,MAX_Y,MAX_Z), new VI(MIN_X,MAX_Y,MIN_Z)};
            case EAST  -> new VI[]{new VI(MAX_X,MIN_Y,MAX_Z), new VI(MAX_X,MIN_Y,MIN_Z), new VI(MAX_X,MAX_Y,MIN_Z), new VI(MAX_X,MAX_Y,MAX_Z)};
            default    -> throw new IllegalArgumentException();
        };
    }

    /**
     * A pair of world directions along which a face's texture u and v grow.
     */
    private static class Axes { final Vector3 u, v; Axes(Vector3 u, Vector3 v){this.u=u;this.v=v;} }

    /**
     * Projection axes per face; for NORTH, u points to -X, so on a north face a corner with
     * smaller x gets a larger u coordinate.
     */
    private static Axes faceAxes(Direction face) {
        return switch (face) {
            case DOWN  -> new Axes(new Vector3(1,0,0),  new Vector3(0,0,-1));
            case UP    -> new Axes(new Vector3(1,0,0),  new Vector3(0,0,1));
            case NORTH -> new Axes(new Vector3(-1,0,0), new Vector3(0,-1,0));
            case SOUTH -> new Axes(new Vector3(1,0,0),  new Vector3(0,-1,0));
            case WEST  -> new Axes(new Vector3(0,0,1),  new Vector3(0,-1,0));
            case EAST  -> new Axes(new Vector3(0,0,-1), new Vector3(0,-1,0));
            default    -> throw new IllegalArgumentException();
        };
    }

    // For each vertex of the face, determine which of the 4 UV corners
    // (0=BL, 1=TL, 2=TR, 3=BR) it represents, based on its actual position.
    private static int[] computeCornerMap(Direction direction, float[] positions) {
        // The corner map is built from the raw bounds, before any rotation, so element and model
        // rotations never change which UV corner a vertex gets.
        Axes axes = faceAxes(direction);
        VI[] verts = faceVerts(direction);

        // Rebuilds each corner's position by picking bounds entries through the VI indices.
        Vector3[] worldPositions = new Vector3[4];
        for (int i = 0; i < 4; i++) {
            VI vi = verts[i];
            worldPositions[i] = new Vector3(
                positions[vi.x],
                positions[vi.y],
                positions[vi.z]
            );
        }

        // Projects each corner onto the face's u and v axes so that left/right and bottom/top can
        // be compared as plain numbers.
        float[] uCoords = new float[4];
        float[] vCoords = new float[4];
        for (int i = 0; i < 4; i++) {
            uCoords[i] = worldPositions[i].dot(axes.u);
            vCoords[i] = worldPositions[i].dot(axes.v);
        }

        // Finds the span of the projections; the starting values mean any real projection replaces
        // them.
        float minU = Float.MAX_VALUE, maxU = -Float.MAX_VALUE;
        float minV = Float.MAX_VALUE, maxV = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            minU = Math.min(minU, uCoords[i]);
            maxU = Math.max(maxU, uCoords[i]);
            minV = Math.min(minV, vCoords[i]);
            maxV = Math.max(maxV, vCoords[i]);
        }
        // Example for UP with bounds 0..1: vertex 0 at (0,1,1) projects to u=0, v=1, which is left
        // and not bottom, so corner 1 (TL). Vertex 1 at (1,1,1) becomes 2, vertex 2 at (1,1,0)
        // becomes 3, and vertex 3 at (0,1,0) becomes 0.
        int[] cornerMap = new int[4];
        for (int i = 0; i < 4; i++) {
            // The comparisons are strict, so a zero-width or zero-height face ties every distance
            // and marks all vertices as right or top.
            boolean isLeft = Math.abs(uCoords[i] - minU) < Math.abs(uCoords[i] - maxU);
            boolean isBottom = Math.abs(vCoords[i] - minV) < Math.abs(vCoords[i] - maxV);

            if      ( isLeft &&  isBottom) cornerMap[i] = 0;
            else if ( isLeft && !isBottom) cornerMap[i] = 1;
            else if (!isLeft && !isBottom) cornerMap[i] = 2;
            else                           cornerMap[i] = 3;
        }
        return cornerMap;
    }

    /**
     * Converts an integer Minecraft vector into the float Vector3 type used by this class.
     */
    private static Vector3 vec3iToVec3(Vec3i vec3i) {
        return new Vector3(vec3i.getX(), vec3i.getY(), vec3i.getZ());
    }

    public BakedQuad bakeQuad(BBModelParts.Element element, BlockbenchLoader.BlockbenchSetting settings, BBModelParts.Locator rootNode, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, TextureAtlasSprite texture, Direction face, Matrix4f modelTransform) {
        // The area is measured in texture pixels, so a face with u 0..0.25 and v 0..0.25 (area
        // 0.0625) yields null, and callers must skip null quads.
        float minUVArea = 0.1f;
        float uWidth = Math.abs(uvs.u1 - uvs.u0);
        float vHeight = Math.abs(uvs.v1 - uvs.v0);
        if (uWidth * vHeight < minUVArea) {
            return null;
        }

        // from and to stay in Blockbench pixel units here; setupShape divides by 16.
        Vector3 geometryFrom = new Vector3(element.from.x, element.from.y, element.from.z);
        Vector3 geometryTo = new Vector3(element.to.x, element.to.y, element.to.z);

        // The four returned entries follow faceVerts order, already transformed and carrying atlas
        // UVs.
        VertexData[] vertexData = makeVertexData(
            element,
            settings, rootNode, uvs, resolution, texture, face,
            setupShape(geometryFrom, geometryTo, element.inflate),
            modelTransform
        );

        // Copies the baked positions into JOML vectors for the BakedQuad constructor.
        Vector3fc position0 = new Vector3f(vertexData[0].x, vertexData[0].y, vertexData[0].z);
        Vector3fc position1 = new Vector3f(vertexData[1].x, vertexData[1].y, vertexData[1].z);
        Vector3fc position2 = new Vector3f(vertexData[2].x, vertexData[2].y, vertexData[2].z);
        Vector3fc position3 = new Vector3f(vertexData[3].x, vertexData[3].y, vertexData[3].z);

        // Each vertex's u and v travel as one long, built by packUV.
        long packedUV0 = packUV(vertexData[0].u, vertexData[0].v);
        long packedUV1 = packUV(vertexData[1].u, vertexData[1].v);
        long packedUV2 = packUV(vertexData[2].u, vertexData[2].v);
        long packedUV3 = packUV(vertexData[3].u, vertexData[3].v);

        // Passes the four positions and UVs in faceVerts order; face, sprite and element.shade
        // come from the inputs, and the other arguments are constants.
        return new BakedQuad(
                position0,
                position1,
                position2,
                position3,
                packedUV0,
                packedUV1,
                packedUV2,
                packedUV3,
                -1,
                face,
                texture,
                element.shade,
                0
        );
    }

    /**
     * Stores u's raw float bits in the high 32 bits and v's in the low 32 bits.
     */
    private static long packUV(float u, float v) {
        int uBits = Float.floatToRawIntBits(u);
        int vBits = Float.floatToRawIntBits(v);
        // Masking v with 0xFFFFFFFFL stops sign extension of a negative int from overwriting u's
        // half.
        return ((long) uBits << 32) | (vBits & 0xFFFFFFFFL);
    }



    /**
     * Holds one finished vertex: its transformed block-space position and its atlas UV.
     */
    private static class VertexData {
        float x, y, z;
        float u, v;
    }

    /**
     * With corners 0=BL, 1=TL, 2=TR, 3=BR, FLIP_U swaps left and right (0↔3, 1↔2) and FLIP_V swaps
     * bottom and top (0↔1, 2↔3).
     */
    private static final int[] FLIP_U = {3, 2, 1, 0};
    private static final int[] FLIP_V = {1, 0, 3, 2};

    /**
     * Computes the UV corner map once, then bakes each vertex with its assigned corner.
     */
    private VertexData[] makeVertexData(BBModelParts.Element element, BlockbenchLoader.BlockbenchSetting setting, BBModelParts.Locator rootNode, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, TextureAtlasSprite texture, Direction direction, float[] positions, Matrix4f transformationMatrix) {
        VertexData[] vertexData = new VertexData[4];
        for (int i = 0; i < 4; i++) {
            vertexData[i] = new VertexData();
        }

        // The corner map depends only on the face and the untransformed bounds.
        int[] cornerMap = computeCornerMap(direction, positions);
        for (int i = 0; i < 4; i++) {
            bakeVertexDataWithCorner(vertexData, i, cornerMap[i], rootNode, direction, setting, uvs, resolution, positions, texture, transformationMatrix, element);
        }
        return vertexData;
    }

    /**
     * Moves one face corner from element space into block space and records it with its UV.
     */
    private void bakeVertexDataWithCorner(VertexData[] vertexData, int index, int uvCorner, BBModelParts.Locator rootNode, Direction direction, BlockbenchLoader.BlockbenchSetting setting, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, float[] positions, TextureAtlasSprite texture, Matrix4f transformationMatrix, BBModelParts.Element element) {
        VI vi = faceVerts(direction)[index];
        Vector3 pos = new Vector3(positions[vi.x], positions[vi.y], positions[vi.z]);

        // Rotations come first, about origins in block units, so they act on the unscaled model.
        applyElementRotation(pos, element);
        // Scaling is about the origin and comes before the centring shift; with scale 2, x=0.25
        // becomes 0.5 and then 1.0 after adding 0.5. In the reverse order the 0.5 shift would also
        // be scaled.
        applyTransform(pos, reusableMatrix.setToScaling(setting.scale, setting.scale, setting.scale));
        // Shifts the model's x/z origin to the block centre while leaving y on the block floor.
        applyTransform(pos, reusableMatrix.setToTranslation(0.5f, 0.0f, 0.5f));

        // A root locator with a position moves the whole model so that this position, converted
        // from pixels to blocks, lands on that point.
        if (rootNode != null && rootNode.position != null) {
            applyTransform(pos, reusableMatrix.setToTranslation(
                    -rootNode.position.x / 16.0f,
                    -rootNode.position.y / 16.0f,
                    -rootNode.position.z / 16.0f
            ));
        }

        // The model matrix is applied last, about the block centre, after all per-element
        // placement.
        applyModelRotation(pos, MODEL_ROTATION_CENTER, transformationMatrix);
        fillVertexDataWithCorner(vertexData, index, uvCorner, direction, setting, pos, texture, uvs, resolution, element);
    }

    /**
     * Chooses the final UV for one vertex from its corner, UV direction, global V setting and box
     * orientation, then stores the position and atlas UV.
     */
    private void fillVertexDataWithCorner(VertexData[] vertexData, int index, int uvCorner, Direction faceDirection, BlockbenchLoader.BlockbenchSetting setting, Vector3 pos, TextureAtlasSprite texture, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, BBModelParts.Element element) {
        // Only horizontal faces have a non-zero x or z step; UP and DOWN skip the mirroring logic
        // below.
        float nx = faceDirection.getStepX();
        float nz = faceDirection.getStepZ();

        // A u0 greater than u1 means the face's UVs run backwards; the V flip is also toggled by
        // the global setting.
        boolean flipU = uvs.u0 > uvs.u1;
        boolean flipV = (uvs.v0 > uvs.v1) ^ setting.flipV;

        // A box whose to lies below its from on an axis has a negative extent on that axis.
        boolean hasNegativeX = element.to.x < element.from.x;
        boolean hasNegativeY = element.to.y < element.from.y;
        boolean hasNegativeZ = element.to.z < element.from.z;

        // An odd number of negative axes mirrors the box, which reverses how its side faces read.
        int negativeAxesCount = (hasNegativeX ? 1 : 0) + (hasNegativeY ? 1 : 0) + (hasNegativeZ ? 1 : 0);
        boolean isInvertedGeometry = (negativeAxesCount % 2) == 1;

        // For side faces the net result is an extra U flip in every case except two: a
        // non-inverted box, N/S faces where only X is negative, and E/W faces where Z is negative
        // and Y is not.
        if (Math.abs(nx) > 0.5f || Math.abs(nz) > 0.5f) {
            boolean shouldMirror = false;

            if (isInvertedGeometry) {
                if (faceDirection == Direction.NORTH || faceDirection == Direction.SOUTH) {
                    if (hasNegativeX && !hasNegativeY) {
                        shouldMirror = true;
                    } else if (hasNegativeY && !hasNegativeX) {
                        shouldMirror = false;
                    }
                } else if (faceDirection == Direction.EAST || faceDirection == Direction.WEST) {
                    if (hasNegativeY) {
                        shouldMirror = false;
                    } else if (hasNegativeZ && !hasNegativeY) {
                        shouldMirror = true;
                    }
                }
            } else {
                // For a box with zero or two negative axes this always ends true, so the U flip
                // below is skipped.
                shouldMirror = !shouldMirror;
            }

            if (!shouldMirror) {
                flipU = !flipU;
            }
        }

        // An inverted box with negative Y also turns its textures upside down, on every face
        // including UP and DOWN.
        if (isInvertedGeometry && hasNegativeY) {
            flipV = !flipV;
        }

        // The U and V swaps are independent, so applying them in either order gives the same
        // corner; for example, 0 becomes 3 and then 2.
        if (flipU) uvCorner = FLIP_U[uvCorner];
        if (flipV) uvCorner = FLIP_V[uvCorner];

        // Direction has already moved into the corner swaps, so from here on the UV rectangle is
        // handled as plain min and max values.
        float uMin = Math.min(uvs.u0, uvs.u1);
        float uMax = Math.max(uvs.u0, uvs.u1);
        float vMin = Math.min(uvs.v0, uvs.v1);
        float vMax = Math.max(uvs.v0, uvs.v1);

        // Corner lookup: 0=BL, 1=TL, 2=TR, 3=BR
        // Resolve corner to actual u/v coordinates
        float[] cornerU = {uMin, uMin, uMax, uMax}; // BL=uMin, TL=uMin, TR=uMax, BR=uMax
        float[] cornerV = {vMin, vMax, vMax, vMin}; // corner encoding: 0=BL,1=TL,2=TR,3=BR

        // Looks up the pixel coordinates of the chosen corner.
        float u = cornerU[uvCorner];
        float v = cornerV[uvCorner];

        // Converts pixels into the 0..1 fraction of the texture before the sprite maps it into its
        // atlas region; u=8 on a 16-wide texture gives 0.5. A zero resolution gives an infinite or
        // NaN value rather than an exception.
        float normalizedU = u / resolution.width;
        float normalizedV = v / resolution.height;
        float spriteU = texture.getU(normalizedU);
        float spriteV = texture.getV(normalizedV);

        vertexData[index].x = pos.x;
        vertexData[index].y = pos.y;
        vertexData[index].z = pos.z;
        vertexData[index].u = spriteU;
        vertexData[index].v = spriteV;
    }

    /**
     * Older path that builds a packed int array of 32 entries, eight ints per vertex for four
     * vertices, using the same corner map as makeVertexData.
     */
    @Deprecated
    private int[] makeVertices(BBModelParts.Element element, BlockbenchLoader.BlockbenchSetting setting, BBModelParts.Locator rootNode, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, TextureAtlasSprite texture, Direction direction, float[] positions, Matrix4f transformationMatrix) {
        int[] vertices = new int[32];

        int[] cornerMap = computeCornerMap(direction, positions);
        for (int i = 0; i < 4; i++) {
            bakeVertexWithCorner(vertices, i, cornerMap[i], rootNode, direction, setting, uvs, resolution, positions, texture, transformationMatrix, element);
        }
        return vertices;
    }

    /**
     * Same transform chain as bakeVertexDataWithCorner, ending in the int-array writer.
     */
    private void bakeVertexWithCorner(int[] vertices, int index, int uvCorner, BBModelParts.Locator rootNode, Direction direction, BlockbenchLoader.BlockbenchSetting setting, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, float[] positions, TextureAtlasSprite texture, Matrix4f transformationMatrix, BBModelParts.Element element) {
        VI vi = faceVerts(direction)[index];
        Vector3 pos = new Vector3(positions[vi.x], positions[vi.y], positions[vi.z]);

        applyElementRotation(pos, element);
        applyTransform(pos, reusableMatrix.setToScaling(setting.scale, setting.scale, setting.scale));
        applyTransform(pos, reusableMatrix.setToTranslation(0.5f, 0.0f, 0.5f));

        if (rootNode != null && rootNode.position != null) {
            applyTransform(pos, reusableMatrix.setToTranslation(
                    -rootNode.position.x / 16.0f,
                    -rootNode.position.y / 16.0f,
                    -rootNode.position.z / 16.0f
            ));
        }

        applyModelRotation(pos, MODEL_ROTATION_CENTER, transformationMatrix);
        fillVertexWithCorner(vertices, index, uvCorner, direction, setting, pos, texture, uvs, resolution, element);
    }

    /**
     * Multiplies by the top three rows of the matrix with an implied w of 1, so the translation
     * column is applied; the bottom row is ignored and no perspective divide happens.
     */
    private void applyTransform(Vector3 pos, Matrix4 trans) {
        pos.set(
            trans.val[Matrix4.M00] * pos.x + trans.val[Matrix4.M01] * pos.y + trans.val[Matrix4.M02] * pos.z + trans.val[Matrix4.M03] * 1,
            trans.val[Matrix4.M10] * pos.x + trans.val[Matrix4.M11] * pos.y + trans.val[Matrix4.M12] * pos.z + trans.val[Matrix4.M13] * 1,
            trans.val[Matrix4.M20] * pos.x + trans.val[Matrix4.M21] * pos.y + trans.val[Matrix4.M22] * pos.z + trans.val[Matrix4.M23] * 1
        );
    }

    /**
     * Rotates about a pivot by moving the pivot to zero, transforming, and moving back; allocates
     * a new delta vector on each call.
     */
    private void rotateVertexBy(Vector3 pos, Vector3 origin, Matrix4 mat4) {
        Vector3 delta = new Vector3(pos.x-origin.x, pos.y-origin.y, pos.z-origin.z);
        applyTransform(delta, mat4);
        pos.set(delta.x+origin.x, delta.y+origin.y, delta.z+origin.z);
    }

    /**
     * JOML overload of the pivot rotation; w is 1, so any translation in the matrix is also
     * applied.
     */
    private void rotateVertexBy(Vector3 pos, Vector3 origin, Matrix4f mat4) {
        Vector4f delta = new Vector4f(pos.x-origin.x, pos.y-origin.y, pos.z-origin.z, 1);
        delta.mul(mat4);
        pos.set(delta.x+origin.x, delta.y+origin.y, delta.z+origin.z);
    }

    /**
     * Skips the pivot math when the matrix exactly equals identity, which would leave the point
     * unchanged anyway.
     */
    private void applyModelRotation(Vector3 pos, Vector3 origin, Matrix4f transformationMatrix) {
        Matrix4f identity = new Matrix4f();
        if (!transformationMatrix.equals(identity)) {
            rotateVertexBy(pos, origin, transformationMatrix);
        }
    }

    /**
     * Applies the element's own rotation, then each enclosing group's rotation outward to the
     * topmost group; the parent chain must end in null for the loop to stop.
     */
    private void applyElementRotation(Vector3 pos, BBModelParts.Element element) {
        Vector3 origin = new Vector3(element.origin.x, element.origin.y, element.origin.z);
        Vector3 rotation = element.rotation;
        BBModelParts.OutlinerGroup parent = element.parent;

        do {
            // Origins are stored in pixels and converted to block units for the pivot.
            reusableVector.set(origin.x/16.0f, origin.y/16.0f, origin.z/16.0f);
            // At each level the angles are applied in X, then Y, then Z order, each about that
            // level's origin; a zero angle is skipped.
            if (rotation.x != 0.0f) {
                reusableQuaternion.set(Vector3.X, rotation.x);
                reusableMatrix.set(reusableQuaternion);
                rotateVertexBy(pos, reusableVector, reusableMatrix);
            }
            if (rotation.y != 0.0f) {
                reusableQuaternion.set(Vector3.Y, rotation.y);
                reusableMatrix.set(reusableQuaternion);
                rotateVertexBy(pos, reusableVector, reusableMatrix);
            }
            if (rotation.z != 0.0f) {
                reusableQuaternion.set(Vector3.Z, rotation.z);
                reusableMatrix.set(reusableQuaternion);
                rotateVertexBy(pos, reusableVector, reusableMatrix);
            }
            if (parent == null) {
                break;
            }
            // Moves up one group level, whose origin and rotation replace the current ones.
            origin = parent.origin;
            rotation = parent.rotation;
            parent = parent.parent;
        } while (true);
    }

    /**
     * Int-array counterpart of fillVertexDataWithCorner, with the same UV flip rules, writing
     * eight ints starting at index*8.
     */
    private void fillVertexWithCorner(int[] vertices, int index, int uvCorner, Direction faceDirection, BlockbenchLoader.BlockbenchSetting setting, Vector3 pos, TextureAtlasSprite texture, BBModelParts.UVCoordinate uvs, BBModelParts.Resolution resolution, BBModelParts.Element element) {
        // Base offset of this vertex within the 32-int array.
        int i = index * 8;

        boolean flipU = uvs.u0 > uvs.u1;
        boolean flipV = (uvs.v0 > uvs.v1) ^ setting.flipV;

        float nx = faceDirection.getStepX();
        float nz = faceDirection.getStepZ();

        boolean hasNegativeX = element.to.x < element.from.x;
        boolean hasNegativeY = element.to.y < element.from.y;
        boolean hasNegativeZ = element.to.z < element.from.z;

        int negativeAxesCount = (hasNegativeX ? 1 : 0) + (hasNegativeY ? 1 : 0) + (hasNegativeZ ? 1 : 0);
        boolean isInvertedGeometry = (negativeAxesCount % 2) == 1;

        if (Math.abs(nx) > 0.5f || Math.abs(nz) > 0.5f) {
            boolean shouldMirror = false;

            if (isInvertedGeometry) {
                if (faceDirection == Direction.NORTH || faceDirection == Direction.SOUTH) {
                    if (hasNegativeX && !hasNegativeY) {
                        shouldMirror = true;
                    } else if (hasNegativeY && !hasNegativeX) {
                        shouldMirror = false;
                    }
                } else if (faceDirection == Direction.EAST || faceDirection == Direction.WEST) {
                    if (hasNegativeY) {
                        shouldMirror = false;
                    } else if (hasNegativeZ && !hasNegativeY) {
                        shouldMirror = true;
                    }
                }
            } else {
                shouldMirror = !shouldMirror;
            }

            if (!shouldMirror) {
                flipU = !flipU;
            }
        }

        if (isInvertedGeometry && hasNegativeY) {
            flipV = !flipV;
        }

        if (flipU) uvCorner = FLIP_U[uvCorner];
        if (flipV) uvCorner = FLIP_V[uvCorner];

        float uMin = Math.min(uvs.u0, uvs.u1);
        float uMax = Math.max(uvs.u0, uvs.u1);
        float vMin = Math.min(uvs.v0, uvs.v1);
        float vMax = Math.max(uvs.v0, uvs.v1);

        // Corner lookup: 0=BL, 1=TL, 2=TR, 3=BR
        // Resolve corner to actual u/v coordinates
        float[] cornerU = {uMin, uMin, uMax, uMax}; // BL=uMin, TL=uMin, TR=uMax, BR=uMax
        float[] cornerV = {vMin, vMax, vMax, vMin}; // corner encoding: 0=BL,1=TL,2=TR,3=BR

        float u = cornerU[uvCorner];
        float v = cornerV[uvCorner];

        float normalizedU = u / resolution.width;
        float normalizedV = v / resolution.height;
        float spriteU = texture.getU(normalizedU);
        float spriteV = texture.getV(normalizedV);

        // Layout per vertex: slots 0-2 hold position float bits, 3 holds colour, 4-5 hold UV float
        // bits, and 6-7 are zeroed for light and the normal.
        vertices[i]   = Float.floatToRawIntBits(pos.x);
        vertices[i+1] = Float.floatToRawIntBits(pos.y);
        vertices[i+2] = Float.floatToRawIntBits(pos.z);
        vertices[i+3] = -1;  // ABGR white
        vertices[i+4] = Float.floatToRawIntBits(spriteU);
        vertices[i+5] = Float.floatToRawIntBits(spriteV);
        vertices[i+6] = 0;   // lightmap
        vertices[i+7] = 0;
    }

    /**
     * Builds the six bounds in block units, ordered by the MIN_X..MAX_Z indices; the array length
     * is the number of Direction values, which is six.
     */
    private float[] setupShape(Vector3 from, Vector3 to, float inflate) {
        float[] bounds = new float[Direction.values().length];
        // Half of inflate goes on each side; for from 0, to 16, inflate 2, the result is min
        // -0.0625 and max 1.0625.
        bounds[MIN_X] = (from.x - inflate / 2f) / 16f;
        bounds[MIN_Y] = (from.y - inflate / 2f) / 16f;
        bounds[MIN_Z] = (from.z - inflate / 2f) / 16f;
        bounds[MAX_X] = (to.x + inflate / 2f) / 16f;
        bounds[MAX_Y] = (to.y + inflate / 2f) / 16f;
        bounds[MAX_Z] = (to.z + inflate / 2f) / 16f;
        return bounds;
    }

    /**
     * Recovers a face direction from the first three vertices of a packed int array, reading
     * positions at the eight-int stride.
     */
    private Direction calculateFacing(int[] vertices) {
        Vector3 pos1 = new Vector3(
                Float.intBitsToFloat(vertices[0]),
                Float.intBitsToFloat(vertices[1]),
                Float.intBitsToFloat(vertices[2])
        );
        Vector3 pos2 = new Vector3(
                Float.intBitsToFloat(vertices[8]),
                Float.intBitsToFloat(vertices[9]),
                Float.intBitsToFloat(vertices[10])
        );
        Vector3 pos3 = new Vector3(
                Float.intBitsToFloat(vertices[16]),
                Float.intBitsToFloat(vertices[17]),
                Float.intBitsToFloat(vertices[18])
        );

        // Both edges start at the second vertex, and their cross product (third minus second) ×
        // (first minus second) gives the face normal.
        Vector3 delta1 = pos1.cpy();
        delta1.sub(pos2);

        Vector3 delta2 = pos3.cpy();
        delta2.sub(pos2);

        Vector3 cross = delta2.cpy();
        cross.crs(delta1);
        cross.nor();

        Direction direction = null;
        float bestDot = 0.0F;

        // Keeps the direction whose unit normal has the largest positive dot with the computed
        // normal.
        for (Direction candidate : Direction.values()) {
            Vector3 normal = new Vector3(candidate.getStepX(), candidate.getStepY(), candidate.getStepZ());

            float dot = cross.dot(normal);
            if (dot >= 0.0F && dot > bestDot) {
                bestDot = dot;
                direction = candidate;
            }
        }

        // If no dot is above zero, including a degenerate triangle with no usable normal, the
        // result falls back to UP.
        return direction == null ? Direction.UP : direction;
    }

    /**
     * Scales each component by 127, truncates it to a signed byte and keeps the low 8 bits, so -1
     * becomes -127, which is 0x81. x goes in the low byte, then y, then z, and the top byte stays
     * zero.
     */
    private int packNormal(float x, float y, float z) {
        int nx = ((int) (x * 127f)) & 0xFF;
        int ny = ((int) (y * 127f)) & 0xFF;
        int nz = ((int) (z * 127f)) & 0xFF;
        return nx | (ny << 8) | (nz << 16);
    }

    /**
     * Writes the face normal into slot 7 and clears slot 6 of each of the four eight-int vertices.
     */
    private void fillNormals(int[] vertices, Direction direction) {
        int packedNormal = packNormal(direction.getStepX(), direction.getStepY(), direction.getStepZ());
        for (int i = 0; i < 4; i++) {
            int offset = i * 8;
            vertices[offset + 6] = 0;
            vertices[offset + 7] = packedNormal;
        }
    }

    /**
     * Puts sky light in the high 16 bits and block light in the low 16; block light must fit in 16
     * bits or it spills into the sky half.
     */
    private int packLightmapCoords(int blockLight, int skyLight) {
        return (skyLight << 16) | blockLight;
    }

}
